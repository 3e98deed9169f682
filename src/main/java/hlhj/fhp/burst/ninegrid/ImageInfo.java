/*
 * One grid picture: the grid loads thumbnailUrl, and the preview opens bigImageUrl.
 */
package hlhj.fhp.burst.ninegrid;

import java.io.Serializable;

/** One picture of a nine-grid: its thumbnail and full-size URL. */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
}
