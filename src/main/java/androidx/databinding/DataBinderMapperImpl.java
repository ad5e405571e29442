/*
 * Merges the app's generated binding mapper into the mapper that DataBindingUtil finds, so the
 * app's layouts resolve through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the Android build generates it for each app. It
 * hands the app's layouts to com.app.vedicstudents.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.app.vedicstudents.DataBinderMapperImpl());
  }
}
