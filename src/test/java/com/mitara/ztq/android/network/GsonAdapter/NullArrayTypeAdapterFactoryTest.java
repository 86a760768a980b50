/*
 * Plain JUnit test of NullArrayTypeAdapterFactory registered on a Gson instance: one case reads
 * JSON nulls into a holder's String[] and int[] fields, the other reads real arrays and expects
 * their elements unchanged.
 */
package com.mitara.ztq.android.network.GsonAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * A JSON null where an array is declared reads as an empty array of the declared component type.
 */
public class NullArrayTypeAdapterFactoryTest {

    static class Holder {
        String[] names;
        int[] counts;
    }

    private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullArrayTypeAdapterFactory()).create();

    @Test
    public void nullArraysReadAsEmptyTypedArrays() {
        Holder h = gson.fromJson("{\"names\":null,\"counts\":null}", Holder.class);
        // The component type shows the empty array is a String[] and not an Object[], so it fits
        // the declared field.
        assertEquals(String.class, h.names.getClass().getComponentType());
        assertEquals(0, h.names.length);
        assertEquals(0, h.counts.length);
    }

    @Test
    public void arraysKeepTheirElements() {
        Holder h = gson.fromJson("{\"names\":[\"a\",\"b\"],\"counts\":[3]}", Holder.class);
        assertArrayEquals(new String[]{"a", "b"}, h.names);
        assertArrayEquals(new int[]{3}, h.counts);
    }
}
