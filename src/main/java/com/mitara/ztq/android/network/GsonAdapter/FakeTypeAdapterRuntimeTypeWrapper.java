/*
 * Wraps a Gson adapter so that reads go straight to the delegate, while writes may switch to the
 * adapter for the value's runtime class. write() asks getRuntimeTypeIfMoreSpecific for a type.
 * Only when that type differs from the declared one does it fetch a second adapter from the shared
 * Gson context and choose between the two.
 */
package com.mitara.ztq.android.network.GsonAdapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class FakeTypeAdapterRuntimeTypeWrapper<T> extends TypeAdapter<T>{
    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    public FakeTypeAdapterRuntimeTypeWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    public T read(JsonReader in) throws IOException {
        return this.delegate.read(in);
    }

    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter chosen = this.delegate;
        Type runtimeType = this.getRuntimeTypeIfMoreSpecific(this.type, value);
        if(runtimeType != this.type) {
            TypeAdapter runtimeTypeAdapter = this.context.getAdapter(TypeToken.get(runtimeType));
            // A reflective runtime adapter never replaces a non-reflective delegate, so a custom
            // adapter for the declared type is kept. For example, a declared Object holding a
            // String switches to Gson's String adapter.
            if(!(runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) || this.delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtimeTypeAdapter;
            }
        }

        chosen.write(out, value);
    }

    private Type getRuntimeTypeIfMoreSpecific(Type type, Object value) {
        return value != null && (type == Object.class || type instanceof TypeVariable || type instanceof Class)?value.getClass():type;
    }
}
