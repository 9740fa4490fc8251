/*
 * Pairs a key with a value; both are set once by the constructor and only read afterwards.
 */
package com.welvivio.kaoyan.adapter.qa;

public class KeyValuePair<K, V> {
    private K key;
    private V value;

    public KeyValuePair(K k, V v) {
        this.key = k;
        this.value = v;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
