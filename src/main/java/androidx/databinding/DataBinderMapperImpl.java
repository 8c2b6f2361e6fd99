package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app's layouts and those of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.aldatra.math.riddles.DataBinderMapperImpl());
    }
}
