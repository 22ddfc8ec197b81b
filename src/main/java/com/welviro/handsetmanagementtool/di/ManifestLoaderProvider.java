/*
 * Guice provider that builds a fresh ManifestLoader on each get(), passing this provider's own
 * class to it.
 */
package com.welviro.handsetmanagementtool.di;

import com.welviro.handsetmanagementtool.manifest.ManifestLoader;

import javax.inject.Provider;

public class ManifestLoaderProvider implements Provider<ManifestLoader> {
	@Override
	public ManifestLoader get() {
		return new ManifestLoader(getClass());
	}
}
