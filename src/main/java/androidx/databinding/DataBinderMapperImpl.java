package androidx.databinding;

/**
 * The app's data-binding mapper, which the data-binding compiler would generate: DataBindingUtil
 * creates it and asks each package's mapper for the binding of a layout.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.landeto.maui.DataBinderMapperImpl());
        addMapper(new com.fentarex.phoenix.payments.DataBinderMapperImpl());
        addMapper(new com.landeto.phoenix.ols.DataBinderMapperImpl());
        addMapper(new com.landeto.phoenix.venturehome.DataBinderMapperImpl());
        addMapper(new com.landeto.poskit.DataBinderMapperImpl());
        addMapper(new com.landeto.polaris.DataBinderMapperImpl());
    }
}
