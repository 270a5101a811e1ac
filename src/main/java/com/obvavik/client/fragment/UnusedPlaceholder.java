/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.obvavik.client.fragment;

class UnusedPlaceholder {
}
