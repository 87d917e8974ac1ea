// Cloud database stand-in: keeps the collections in a JSON file, maps documents to objects, completes tasks on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The data file is the system property {@code firestore.data}: {"collection": {"id": {fields}}}. */
public final class LocalStore {
    private LocalStore() {
    }

    private static File file() {
        return new File(System.getProperty("firestore.data", "stubs/firestore-data.json"));
    }

    /** Reads the whole file; a missing file is an empty database. */
    public static Map<String, Object> load() throws Exception {
        File file = file();
        if (!file.exists()) {
            return new LinkedHashMap<>();
        }
        return asMap(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
    }

    public static void save(Map<String, Object> db) throws Exception {
        Files.write(file().toPath(), ((JSONObject) toJson(db)).toString(2).getBytes(StandardCharsets.UTF_8));
    }

    /** The documents (id to fields) of one collection, created when missing. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> collection(Map<String, Object> db, String name) {
        Object documents = db.get(name);
        if (!(documents instanceof Map)) {
            documents = new LinkedHashMap<String, Object>();
            db.put(name, documents);
        }
        return (Map<String, Object>) documents;
    }

    /** Runs the work on the main looper and completes the returned task with its result or error. */
    public static <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private static Map<String, Object> asMap(JSONObject json) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(json.opt(key)));
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return asMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(plain(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Object toJson(Object value) throws Exception {
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return json;
        }
        if (value instanceof List) {
            JSONArray json = new JSONArray();
            for (Object item : (List<?>) value) {
                json.put(toJson(item));
            }
            return json;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /** Orders values as the database does: null, booleans, numbers, strings, then others. */
    public static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0 || a == null) {
            return rank;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            boolean integral = !(x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float);
            return integral ? Long.compare(x.longValue(), y.longValue()) : Double.compare(x.doubleValue(), y.doubleValue());
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2 : value instanceof String ? 3 : 4;
    }

    /** Maps a document to a new instance through its setters; the id goes into the field marked @DocumentId. */
    public static <T> T toObject(String id, Map<String, Object> data, Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                // Only setters are looked up, so a property that has just a public field stays
                // unset; the Firestore mapper also fills public fields.
                Method setter = setter(type, entry.getKey());
                if (setter != null) {
                    setter.invoke(object, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                }
            }
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(DocumentId.class)) {
                        field.setAccessible(true);
                        field.set(object, id);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of type " + type.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String property) {
        String name = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    private static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        if (value instanceof Number) {
            Number number = (Number) value;
            if (raw == Long.class || raw == long.class) {
                return number.longValue();
            }
            if (raw == Integer.class || raw == int.class) {
                // An int property gets the long cut down by intValue, so a value past the int
                // range wraps without error; the Firestore mapper throws for an out-of-range value
                // instead.
                return number.intValue();
            }
            if (raw == Double.class || raw == double.class) {
                return number.doubleValue();
            }
            // A number read into a String property becomes its text here, while the Firestore
            // mapper throws when a String property receives a number.
            if (raw == String.class) {
                return String.valueOf(value);
            }
        }
        if (value instanceof List && type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) {
                list.add(convert(element, item));
            }
            return list;
        }
        return value;
    }

    /** Maps an object (or a Map) to document fields through its getters, leaving out the @DocumentId field. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> fromObject(Object object) {
        if (object instanceof Map) {
            return new LinkedHashMap<>((Map<String, Object>) object);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        try {
            // Only getters are read, so a public field without a getter is left out of the
            // document; the Firestore mapper also writes public fields.
            for (Method method : object.getClass().getMethods()) {
                String name = method.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || method.getParameterTypes().length > 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
                if (!isDocumentId(object.getClass(), property)) {
                    fields.put(property, method.invoke(object));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of type " + object.getClass().getName(), e);
        }
        return fields;
    }

    private static boolean isDocumentId(Class<?> type, String property) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(property) && field.isAnnotationPresent(DocumentId.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
