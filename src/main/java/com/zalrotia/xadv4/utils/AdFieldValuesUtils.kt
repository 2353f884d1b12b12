/*
 * Walks an object's fields by reflection, inherited ones included, and builds a nested fastjson
 * JSONObject from the non-empty values that pass the name and type filters. fetchAllFieldValues
 * resets the shared state and starts getFieldValues at the root with an empty dotted path.
 * getFieldValues recurses into ordinary objects, lengthening the path and lowering the step each
 * time. nameMatch checks field names against the rule, prefix and name lists, while valueRemove
 * decides which collection elements are dropped. The visited set and the rule list are instance
 * fields that live for one fetch, so concurrent fetches on one instance would share them.
 */
package com.zalrotia.xadv4.utils

import androidx.lifecycle.LifecycleOwner

import com.alibaba.fastjson.JSONObject

import java.io.File
import java.lang.reflect.Field

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import org.json.JSONArray

class AdFieldValuesUtils {

    /**
     * Used by the overload without a step. Each nested object level uses one step, so 8 covers the
     * root plus seven nested levels; at step 0, getFieldValues returns null.
     */
    var fetchDeep = 8//默认8层

    /**
     * Holds full dotted paths that nameMatch compares by exact equality. It is replaced on every
     * fetch.
     */
    private val ruleList = ArrayList<String>()//用户动态配置的命名规则，如果命中，则不填充eg： poiController.mRequest.openYaokongRequest.currentCatalogName用户不想解析的field

    /**
     * Compared by exact equality with the value's canonicalName, so classes in sub-packages of
     * these names are not matched.
     */
    private val filterClass = mutableListOf("com.baidu.mobads.sdk.internal.bs",
            "com.component.feed.ad",
            "com.baidu.mobads.sdk.internal.bs")//命中的class，不解析的类名黑名单

    /**
     * Field names rejected by exact match, whatever their path. valueRemove also checks string,
     * number and boolean elements against this list.
     */
    var noName = mutableListOf("TAG", "TYPE", "TRUE", "FALSE", "WHITE_LIST",
            "serialVersionUID", "sharedConstantsCache", "mAdditionalParameters", "adListener","evtlisteners")//不需要解析的FieldName黑名单

    /**
     * Prefixes tested against bare field names. Through valueRemove, they also drop elements whose
     * string form starts with one of them, such as "$1".
     */
    private val startWith = mutableListOf("\"", "$","this","shadow$")//命中的内容，不解析的FieldName黑名单
    //已遍历过的对象，防止循环引用
    private val totalObjSet = HashSet<Any>()

    /**
     * Returns the kept fields of owner keyed by field name, or null when nothing is kept, so a
     * parent omits empty children. cs is the dotted path leading to owner.
     */
    private fun getFieldValues(cs: String, owner: Any?, step: Int): JSONObject? {

        if (owner == null || step <= 0) {
            //超过深度，不解析 可能会循环包含
            return null
        }
        val root = JSONObject()

      // HashSet compares with equals/hashCode, so an object equal to one already walked is skipped
      // as well. An object reachable twice appears only at its first position.
      if (totalObjSet.contains(owner)){
          return null
      }

        // The object is marked before its children are walked, so a reference cycle back to it
        // stops here.
        totalObjSet.add(owner)

        val findAll = getAllFields(owner)

        for (item in findAll) {

            // getAllFields does not filter modifiers, so static fields are read too. Any exception
            // from these reflective calls escapes the whole fetch.
            item.isAccessible = true
            // Null values are skipped before the name check, so an excluded name with a null value
            // costs nothing extra.
            val value = item.get(owner)
            val name = item.name
            if (value == null) continue
            if (!nameMatch(cs, name)) continue
            // Blank strings and the literal texts "{}" and "[]" are treated as empty and left out.
            if (value is String) {
                //String,枚举等 String.class String.class
                if (value.isBlank() || value == "{}" || value == "[]") {
                    //null值过滤
                } else {
                    root.put(name, value)
                }

            } else if (value is Int) {
                //基础类型 Int.class  int.class

                if (value == 0) {
                    //null值过滤
                } else {
                    // Small values are dropped, for example 5 and -10. Both 11 and -11 are kept.
                    if (value >= -10 && value <= 10) {
                        //小于10层级 的数字可能会表示层级等 闭包的方式限制
                        continue
                    }
                    //小数用来区分 level 各种状态 nums 之类的变量名，如有误杀添加到黑名单即可
                    root.put(name, value)

                }

            } else if (value is Long) {
                //基础类型 Long.class  long.class

                if (value == 0L) {
                    //null值过滤
                } else {

                    root.put(name, value)

                }

            } else if (value is Boolean) {
                //明示黑名单跳过
                if (name.length > 2) {
                    // A boolean is kept only when its field name has more than two characters. For
                    // example, "ok" is dropped and "isAd" is kept.
                    root.put(name, value)

                } else {

                }

            } else if (value is Array<*>) {
                //基础类型 array.class


                if (value.isEmpty()) {
                    //null值过滤
                } else {
                    //多层数组对象禁止解析，防止泄露，长度为0 可显示
                    val jsonArray = ArrayList<Any>()
                    // Each element is filtered on its own with valueRemove at depth 0. Only the
                    // surviving elements go into a plain list; they are not walked as objects.
                    value.forEach {

                        if (it == null || valueRemove(cs, it)) {
                            //过滤掉
                        } else {
                            jsonArray.add(it)
                        }
                    }
                    // If every element was filtered out, the field is omitted rather than stored
                    // as an empty list.
                    if (jsonArray.isNotEmpty()) {
                        root.put(name, jsonArray)
                    }

                }

            } else if (value is Float || value is Double || value is Char || value is Short || value is org.json.JSONObject || value is JSONArray) {
                //基础类型 Double.class double.class

                //简单基础类型不需要再进子项
                root.put(name, value)

            } else if (value is List<*>) {
                // Lists follow the same element filtering as arrays.
                if (value.isEmpty()) {
                    //null值过滤
                } else {
                    //多层对象禁止解析，防止泄露，空数组 可显示
                    val jsonArray = ArrayList<Any>()
                    value.forEach {

                        if (it == null || valueRemove(cs, it)) {
                            //过滤掉
                        } else {
                            jsonArray.add(it)
                        }
                    }
                    if (jsonArray.isNotEmpty()) {
                        root.put(name, jsonArray)
                    }

                }
            } else if (value is MutableMap<*, *>) {
                if (value.isEmpty()) {
                    //null值过滤
                } else {
                    //多层对象禁止解析，防止泄露，空数组 可显示
                    val filteredMap = HashMap(value)
                    // Keys to drop are collected first and removed after the loop, so the copied
                    // map is not changed while its entries are iterated. The field's own map is
                    // left as it is.
                    val removeList = ArrayList<Any>()
                    filteredMap.entries.forEach {
                        // A key or value of a type valueRemove does not accept, such as a custom
                        // object, removes the whole entry.
                        if (valueRemove(cs, it.key, 0) || valueRemove(cs, it.value, 0)) {
                            removeList.add(it.key ?:"")
                        }
                    }
                    removeList.forEach {
                        filteredMap.remove(it)
                    }
                    if (filteredMap.isNotEmpty()) {
                        root.put(name, filteredMap)
                    }

                }
            } else if (value is Number) {
                //Int Long之外的数字 -1 无需解析
                root.put(name, value.toString())


            } else {
                // Values that are framework components, views, contexts, handlers, coroutine types
                // or files are skipped entirely, with nothing recorded.
                val javaClass = value.javaClass
                if (
                //强制过滤的class 必须加
                        value is android.animation.Animator
                        || value is android.content.res.AssetManager    //全量过滤
                        || value is android.content.res.Resources    //全量过滤
                        || value is android.content.ContentProvider    //全量过滤
                        || value is android.view.View    //全量过滤
                        || value is android.os.Handler  //含自持有 导致递归溢出
                        || value is LifecycleOwner
                        || value is android.app.Service   //四大组件 全量过滤
                        || value is Runnable   //全量过滤
                        || value is android.content.BroadcastReceiver
                        || value is android.content.Context
                        || value is CoroutineScope
                        || value is CoroutineContext
                        || value is File //包含file的 太多太乱不解析这个

                ) {

                    //属于android和自定义过滤类名
                } else if (
                        listOf("android.", "androidx.", "java.", "sun.").any {
                            // canonicalName is null for anonymous and local classes, so those fail
                            // this prefix test and are walked.
                            javaClass.canonicalName?.startsWith(it) == true
                        } || filterClass.contains(javaClass.canonicalName)) {

                } else if (value.javaClass.isEnum) {
                    //枚举解析出name
                    root.put(name, value.toString())

                } else {
                    //其他 未命名规则的类变量
                    val childPath =  if (cs.isEmpty()) name else cs + "." + name
                    // The child path extends the current one. For example, path "a" and field "b"
                    // give "a.b", which ruleList can then match. The step shrinks by one.
                    val traverseChildFields = getFieldValues(childPath, value, step - 1)
                    if (traverseChildFields != null) {
                        root.put(name, traverseChildFields)
                    }


                }
            }
        }

        // An empty result becomes null, so callers and parents treat it as absent.
        return if (root.isEmpty()) {
            null
        } else {
            root
        }

    }

    /**
     * Rules are matched on the full path, for example "poi" plus "mRequest" gives "poi.mRequest".
     * The prefix and name lists look only at the bare name.
     */
    private fun nameMatch(cs: String, name: String): Boolean {
        val ns = if (cs.isEmpty()) {
            name
        } else {
            cs + "." + name
        }
        if (ruleList.contains(ns)) {
            //在rule命中用户配置的名单的上，不在解析
            return false
        }


        startWith.forEach {
            if (name.startsWith(it)) {
                //命中起始名单和自定义命名名单
                return false
            }
        }

        return !noName.contains(name)
    }

    /**
     * True means drop. Arrays and lists are dropped if empty or if any element is dropped. A map
     * is dropped if any key or value is dropped, but an empty map is kept. Strings, numbers and
     * booleans pass their text through nameMatch as if it were a field name. org.json values are
     * kept and every other type is dropped.
     */
    private fun valueRemove(cs: String, o1: Any?, depth: Int = 0): Boolean {
        if (o1 == null) return true
        // The top element is depth 0. For example, a list inside a list inside an element reaches
        // depth 2, and anything nested deeper is dropped.
        if (depth > 2) return true

        // Objects already walked as fields are not repeated inside collections.
        if (totalObjSet.contains(o1)) {
            return true
        }

        if (
        //强制过滤的class 必须加
                o1 is android.animation.Animator
                || o1 is android.content.res.AssetManager    //全量过滤
                || o1 is android.content.res.Resources    //全量过滤
                || o1 is android.content.ContentProvider    //全量过滤
                || o1 is android.view.View    //全量过滤
                || o1 is android.os.Handler  //含自持有 导致递归溢出
                || o1 is LifecycleOwner
                || o1 is android.app.Service   //四大组件 全量过滤
                || o1 is Runnable   //全量过滤
                || o1 is android.content.BroadcastReceiver
                || o1 is android.content.Context
                || o1 is CoroutineScope
                || o1 is CoroutineContext
                || o1 is File //包含file的 太多太乱不解析这个

        ) {
            //属于android和自定义过滤类名

            return true
        }
        return when (o1) {
            is Array<*> -> {
                if (o1.isEmpty()) {
                    return true
                } else {
                    return o1.any { valueRemove(cs, it, depth + 1) }
                }

            }
            is MutableList<*> -> {
                if (o1.isEmpty()) {
                    return true
                } else {
                    return o1.any { valueRemove(cs, it, depth + 1) }
                }
            }

            is MutableMap<*, *> -> {

                o1.entries.forEach {
                    if (valueRemove(cs, it.key, depth + 1) || valueRemove(cs, it.value, depth + 1)) {
                        return true
                    }
                }
                return false
            }
            is String -> {
                return !nameMatch(cs, o1)
            }
            is Number -> {
                return !nameMatch(cs, o1.toString())
            }
            is Boolean -> {
                return !nameMatch(cs, o1.toString())
            }
            is org.json.JSONObject -> {
                return false
            }
            is JSONArray -> {
                return false
            }
            else -> return true
        }
    }


    /**
     * 保证父类的field也能返回
     */
    fun getAllFields(owner: Any): MutableList<Field> {
        // Climbs the superclass chain until it is null, so Object is included. Fields of the
        // subclass come first, then those of each ancestor, private ones included.
        var clazz: Class<*>? = owner.javaClass
        val fieldList = ArrayList<Field>()
        while (clazz != null) {
            fieldList.addAll(listOf(*clazz.declaredFields))
            clazz = clazz.superclass
        }
        return fieldList
    }


    /**
     * 动态设置规则名单，不解析的 namespace层级
     */

    fun fetchAllFieldValues(owner: Any?, filterRuleList: List<String>? = null): JSONObject? {
        // Reads fetchDeep at call time, so changing it affects later fetches.
        return fetchAllFieldValues(owner, fetchDeep, filterRuleList)
    }

    /**
     *
     * @param step 大于0 有效，保证不会溢出
     */
    fun fetchAllFieldValues(owner: Any?, step: Int, filterRuleList: List<String>? = null): JSONObject? {

        // Clears state from any earlier fetch, including one that threw before cleaning up.
        totalObjSet.clear()
        ruleList.clear()
        if (filterRuleList != null)
            ruleList.addAll(filterRuleList)
        if (ruleList.isEmpty()) {
            // The visited set is cleared after the walk so it holds no references to walked
            // objects. If the walk throws, this line is skipped and the set is cleared at the
            // start of the next fetch.
            val fetchAllFields = getFieldValues("", owner, step)

            //解析完清空，如果期间抛出异常，则不解析返回结果
            totalObjSet.clear()

            return fetchAllFields
        } else {


            val fetchAllFields = getFieldValues("", owner, step)
            totalObjSet.clear()

            return fetchAllFields
        }


    }
}
