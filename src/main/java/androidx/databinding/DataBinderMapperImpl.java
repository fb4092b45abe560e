package androidx.databinding;

/**
 * The mapper DataBindingUtil creates on first use; it hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fentarex.cms.DataBinderMapperImpl());
    }
}
