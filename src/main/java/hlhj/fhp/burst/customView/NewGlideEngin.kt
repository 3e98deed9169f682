package hlhj.fhp.burst.customView

import com.pelnelix.ventures.tools.Glide4Engine

/** The picker's Glide image engine: the kit's Glide4Engine. */
class NewGlideEngin : Glide4Engine()
