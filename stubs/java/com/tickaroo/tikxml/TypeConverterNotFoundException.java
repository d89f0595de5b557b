/*
 * Stands in for TikXml's core (com.tickaroo.tikxml): written from the app's calls, not from the
 * library. The adapters only rethrow it from their converter calls; this stand-in has no converter
 * registry, so nothing here throws it.
 */
package com.tickaroo.tikxml;

import java.io.IOException;

public class TypeConverterNotFoundException extends IOException {
}
