/*
 * Registers the common module's generated binding mapper, so that module's layouts resolve through
 * this merged mapper.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, as Android's build generates it: it merges the mappers of the
 * app's modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalrotia.common.DataBinderMapperImpl());
    }
}
