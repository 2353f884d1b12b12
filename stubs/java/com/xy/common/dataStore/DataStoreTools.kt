/* Stand-in for the maker's common library (com.xy.common): settings properties kept in the app's
   SharedPreferences, one file per store name; objects are kept as fastjson text. */
package com.xy.common.dataStore

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.xy.xframework.base.XBaseApplication
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object DataStoreTools {

    fun store(name: String): SharedPreferences =
        XBaseApplication.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE)

    class MMKVJsonProperty<T>(
        private val type: TypeReference<T>,
        private val initialValue: T,
        private val key: String?,
        private val storeName: String
    ) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // With nothing stored, a copy of the initial value: a caller that changes it in place
            // must not change the default.
            val json = store(storeName).getString(key ?: property.name, null) ?: JSON.toJSONString(initialValue)
            // A value set to null reads back as null, not as the initial value.
            @Suppress("UNCHECKED_CAST")
            if (json == "null") return null as T
            return JSON.parseObject(json, type) ?: initialValue
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            store(storeName).edit().putString(key ?: property.name, JSON.toJSONString(value)).apply()
        }
    }

    class MMKVCommonProperty<T>(
        private val initialValue: T,
        private val key: String?,
        private val storeName: String
    ) : ReadWriteProperty<Any?, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            val store = store(storeName)
            val name = key ?: property.name
            return when (initialValue) {
                is Boolean -> store.getBoolean(name, initialValue)
                is Int -> store.getInt(name, initialValue)
                is Long -> store.getLong(name, initialValue)
                is Float -> store.getFloat(name, initialValue)
                is String -> store.getString(name, initialValue)
                else -> store.getString(name, null)?.let { JSON.parseObject(it, initialValue!!::class.java) } ?: initialValue
            } as T
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = store(storeName).edit()
            val name = key ?: property.name
            when (value) {
                is Boolean -> editor.putBoolean(name, value)
                is Int -> editor.putInt(name, value)
                is Long -> editor.putLong(name, value)
                is Float -> editor.putFloat(name, value)
                is String -> editor.putString(name, value)
                else -> editor.putString(name, JSON.toJSONString(value))
            }
            editor.apply()
        }
    }
}
