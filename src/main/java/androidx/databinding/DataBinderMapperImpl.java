/*
 * Data binding's top-level mapper, assembled at construction from the app module's own generated
 * mapper.
 */
package androidx.databinding;

/**
 * The app module's merged mapper, which DataBindingUtil loads by this name: it starts from the
 * app's own mapper (com.taltato.smartcenter.host), whose dependencies bring in the other modules'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.taltato.smartcenter.host.DataBinderMapperImpl());
  }
}
