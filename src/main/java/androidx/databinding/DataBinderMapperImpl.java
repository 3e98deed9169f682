package androidx.databinding;

/**
 * The app's root binder mapper (DataBindingUtil creates it): it merges the news part's mapper,
 * which brings in the mappers it depends on. The mapper is added by its class name, so the
 * runtime loads it when a binding is first asked for.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pelnelix.ventures.tm_news.DataBinderMapperImpl");
    }
}
