/*
 * Root mapper with no bindings of its own. Every lookup goes through the merged list, which starts
 * from the one package name registered in the constructor.
 */
package androidx.databinding;

/**
 * The app's root binder mapper (DataBindingUtil creates it): it merges the news part's mapper,
 * which brings in the mappers it depends on. The mapper is added by its package name (the runtime
 * appends ".DataBinderMapperImpl" and loads that class when a binding is first asked for).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.pelnelix.ventures.tm_news");
    }
}
