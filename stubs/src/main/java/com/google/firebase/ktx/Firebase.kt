// Stand-in for the Firebase ktx entry object (receiver of the ktx extensions).
package com.google.firebase.ktx

object Firebase
