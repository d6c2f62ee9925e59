package androidx.databinding;

/**
 * The merged mapper an Android build generates for the app: DataBindingUtil creates it and it
 * pulls in the app's mapper together with that mapper's dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ck.speechsynthesis.DataBinderMapperImpl());
    }
}
