/*
 * Field-less profile list item for the signed-out case, tagged with its own adapter id.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter;

import org.jetbrains.annotations.NotNull;

import app.callbacks3.AdapterItem;

import ru.jalnotro.R;

public final class ProfileNotAuthItem extends AdapterItem {

	/**
	 * Shared instance; the public constructor still allows others.
	 */
	@NotNull
	public static final ProfileNotAuthItem instance = new ProfileNotAuthItem();

	public ProfileNotAuthItem() {
		super(R.id.adapter_id_profile_not_auth);
	}
}
