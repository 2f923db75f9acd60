// Stand-in for Firebase Dynamic Links' Kotlin extension (firebase-dynamic-links-ktx), which Maven
// Central does not serve; firebase-dynamic-links itself comes from Maven Central (pom.xml).
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
