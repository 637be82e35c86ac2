// Stand-in for the JavaObject library: makes typed arrays and new instances by class name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeArray(String className, Object[] values) throws Exception {
        Object a = Array.newInstance(Class.forName(className), values.length);
        for (int i = 0; i < values.length; i++)
            Array.set(a, i, values[i]);
        setObject(a);
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] params) throws Exception {
        for (Constructor<?> c : Class.forName(className).getConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            boolean fits = types.length == params.length;
            // A primitive parameter never fits here, since isInstance is false for it, whereas the
            // JavaObject library accepts a boxed value there.
            for (int i = 0; fits && i < types.length; i++)
                fits = params[i] == null || types[i].isInstance(params[i]);
            if (fits) {
                setObject(c.newInstance(params));
                return this;
            }
        }
        throw new NoSuchMethodException(className);
    }
}
