// Stand-in for Glide's MultiModelLoaderFactory under its shrunk name: b(model, data) gives the
// loader for a model class and a data class.
package h1;

public interface v_2 {
    p_2 b(Class<?> modelClass, Class<?> dataClass);
}
