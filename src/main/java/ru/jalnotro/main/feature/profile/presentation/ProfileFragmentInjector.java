/*
 * Component hook ProfileFragmentBase casts to and calls on first attach.
 */
package ru.jalnotro.main.feature.profile.presentation;

public interface ProfileFragmentInjector {
	void inject();
}
