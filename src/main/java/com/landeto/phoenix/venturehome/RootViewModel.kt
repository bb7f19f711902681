/*
 * Declares an empty class with no members, state or behavior.
 */
package com.landeto.phoenix.venturehome

class RootViewModel
