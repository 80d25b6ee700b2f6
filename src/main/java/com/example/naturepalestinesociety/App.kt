package com.example.naturepalestinesociety

import android.app.Application
import com.orhanobut.hawk.Hawk

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Hawk reads every stored list through a TypeToken of a type variable, which Gson 2.10+
        // refuses unless this is set; without it each cached list comes back empty.
        System.setProperty("gson.allowCapturingTypeVariables", "true")
        // Hawk must be set up before any read or write, and Application.onCreate runs before any
        // activity starts.
        Hawk.init(this).build()
    }
}
