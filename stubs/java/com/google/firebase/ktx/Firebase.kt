// Stand-in for firebase-common-ktx (not served by any registry here): the `Firebase` receiver of the ktx extension properties.
package com.google.firebase.ktx

object Firebase
