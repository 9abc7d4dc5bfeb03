/*
 * Hands React Native the app's only native module: createNativeModules builds one MeuModulo bound
 * to the context it gets, and the package adds no view managers, so it brings no native UI.
 */
package com.cyrovan.apprastreamentovegetal

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The package that the app lists for React Native, which creates MeuModulo from it.
 */
class MeuModuloPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(MeuModulo(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        emptyList()
}
