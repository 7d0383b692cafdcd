// Phone stand-in (test scope): a GL that draws nothing. Calls that make objects get fresh ids,
// shaders and programs report that they compiled and linked, and glGetString names OpenGL ES 2.0.
package phone;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

final class NoGL {

    private static int ids;

    private NoGL() {
    }

    @SuppressWarnings("unchecked")
    static <T> T of(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            String name = method.getName();
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int what = (Integer) args[1];
                if (what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS)
                    ((IntBuffer) args[2]).put(0, 1);
            }
            if (name.equals("glGenTexture") || name.equals("glGenBuffer") || name.equals("glCreateShader")
                    || name.equals("glCreateProgram") || name.equals("glGenFramebuffer"))
                return ++ids;
            if (name.equals("glGetString"))
                return "OpenGL ES 2.0";
            if (name.equals("toString"))
                return "NoGL";
            Class<?> result = method.getReturnType();
            if (result == boolean.class)
                return false;
            if (result == int.class)
                return 0;
            if (result == float.class)
                return 0f;
            if (result == long.class)
                return 0L;
            return null;
        });
    }
}
