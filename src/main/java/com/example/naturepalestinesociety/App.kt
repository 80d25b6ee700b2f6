package com.example.naturepalestinesociety

import android.app.Application
import com.orhanobut.hawk.Hawk

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Hawk reads lists through a TypeToken of List<T>, which Gson 2.10+ refuses unless allowed.
        System.setProperty("gson.allowCapturingTypeVariables", "true")
        Hawk.init(this).build()
    }
}
