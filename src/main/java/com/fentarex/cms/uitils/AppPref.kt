/*
 * Keeps one PrefModel stored as a JSON string in private SharedPreferences named after the app's
 * package, through a lazily created singleton. getModelInstance opens those preferences, so it
 * must be called before setPref. Reads return the decoded stored model when there is one, and
 * otherwise a cached in-memory PrefModel; clearPref wipes both.
 */
package com.fentarex.cms.uitils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.fentarex.cms.app.CMSApp

class AppPref private constructor() {
    private var sharedPreferences: SharedPreferences? = null
    private var prefModel: PrefModel? = null
    private var sharedPreferenceEditor: SharedPreferences.Editor? = null
    private val packageName: String = CMSApp.getInstance().packageName
    companion object {
        private var mInstance: AppPref? = null

        @JvmStatic
        fun getInstance(): AppPref? {
            if (mInstance == null) {
                mInstance = AppPref()
            }
            return mInstance
        }
    }

    fun clearPref() {
        if (sharedPreferences != null) {
            val editor = sharedPreferences!!.edit()
            editor.clear()
            editor.apply()
        }
        // Dropping the cached model makes the next getModelInstance build a fresh, empty
        // PrefModel.
        prefModel = null
    }


    private fun getPrefModel(): PrefModel? {
        val gson = Gson()
        // A missing key falls back to the default given here, which the check below treats as
        // nothing stored.
        val json: String? = sharedPreferences!!.getString(AppConstants.PREF_OBJECT, "")
        var obj: PrefModel? = null
        if (json != null && json.isNotEmpty()) {
            try {
                obj = gson.fromJson(json, PrefModel::class.java)
            } catch (ex: Exception) {
            }
        }
        return obj
    }

    fun setPref(prefModel: PrefModel?) {
        sharedPreferenceEditor = sharedPreferences!!.edit()
        val gson = Gson()
        val json = gson.toJson(prefModel)
        sharedPreferenceEditor!!.putString(AppConstants.PREF_OBJECT, json)
        sharedPreferenceEditor!!.apply()
    }

    fun getModelInstance(): PrefModel? {
        if (sharedPreferences == null) {
            sharedPreferences = CMSApp.getInstance()
                .getSharedPreferences(packageName, Context.MODE_PRIVATE)
        }
        // Each call decodes the stored JSON again, so every caller gets a new object and edits
        // persist only through setPref.
        if (getPrefModel() != null) {
            return getPrefModel()
        }
        // This fallback is reused across calls until clearPref resets it, and it is not saved
        // until passed to setPref.
        if (prefModel == null) {
            prefModel = PrefModel()
        }
        return prefModel
    }


}
