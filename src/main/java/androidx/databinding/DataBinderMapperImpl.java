package androidx.databinding;

/**
 * Generated in the app by the data binding compiler: DataBindingUtil instantiates it and finds the
 * app's layouts (and, through its dependencies, the libraries') by it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorvanex.ima.utsonmobile.DataBinderMapperImpl());
  }
}
