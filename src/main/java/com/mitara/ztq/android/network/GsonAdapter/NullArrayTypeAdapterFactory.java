/*
 * Supplies Gson with an adapter for array types that reads JSON null as a zero-length array
 * instead of null. create() resolves the component type and its adapter once per array type. The
 * inner adapter reads elements into a list, copies them into a new array of the raw component
 * class, and writes each element through a runtime-type wrapper.
 */
package com.mitara.ztq.android.network.GsonAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapt an array to json, in contrast with {@link ArrayTypeAdapter}, this adapter handles
 * null(json) to empty array
 */

public class NullArrayTypeAdapterFactory implements TypeAdapterFactory {

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        // Returning null tells Gson this factory does not handle the type, so Gson goes on to the
        // next factory. Both array classes and generic arrays such as T[] are accepted.
        if (!(type instanceof GenericArrayType || (type instanceof Class && ((Class<?>) type).isArray())))
            return null;

        Type componentType = $Gson$Types.getArrayComponentType(type);
        TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
        return (TypeAdapter<T>) new NullArrayTypeAdapter<>(gson, componentTypeAdapter, $Gson$Types.getRawType(componentType));
    }

    private static class NullArrayTypeAdapter<E> extends TypeAdapter<Object> {
        private final Class<E> componentType;
        private final TypeAdapter<E> componentTypeAdapter;

        public NullArrayTypeAdapter(
                Gson context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
            // Each element is written through the wrapper, so an element whose class is more
            // specific than the component class can use its own class's adapter.
            this.componentTypeAdapter =
                    new FakeTypeAdapterRuntimeTypeWrapper<>(context, componentTypeAdapter, componentType);
            this.componentType = componentType;
        }

        @SuppressWarnings("unchecked")
        @Override public Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                // A JSON null yields an empty array, never null.
                return Array.newInstance(componentType, 0);
            }

            List<E> list = new ArrayList<>();
            in.beginArray();
            while (in.hasNext()) {
                E instance = componentTypeAdapter.read(in);
                list.add(instance);
            }
            in.endArray();
            // The list is needed because the element count is unknown until endArray.
            // Array.newInstance also handles primitive component classes: int[] read from [1,2]
            // gets length 2, and Array.set unboxes each Integer into it.
            Object array = Array.newInstance(componentType, list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, list.get(i));
            }
            return array;
        }

        @SuppressWarnings("unchecked")
        @Override public void write(JsonWriter out, Object array) throws IOException {
            // A null array is written as JSON null, but reading that back gives an empty array, so
            // null does not round-trip.
            if (array == null) {
                out.nullValue();
                return;
            }

            out.beginArray();
            for (int i = 0, length = Array.getLength(array); i < length; i++) {
                E value = (E) Array.get(array, i);
                componentTypeAdapter.write(out, value);
            }
            out.endArray();
        }
    }
}
