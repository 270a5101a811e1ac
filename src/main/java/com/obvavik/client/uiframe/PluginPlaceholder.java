/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.obvavik.client.uiframe;

class PluginPlaceholder {
}
