/*
 * Immutable profile list item holding name, email, avatar URL and an authorized flag, tagged with
 * the auth-profile adapter id.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter;

import app.callbacks3.AdapterItem;

import ru.jalnotro.R;

public final class ProfileAuthItem extends AdapterItem {

	public final String name;
	public final String email;
	public final String avatarUrl;
	public final boolean authorized;

	public ProfileAuthItem(String name, String email, String avatarUrl, boolean authorized) {
		super(R.id.adapter_id_profile_auth);
		this.name = name;
		this.email = email;
		this.avatarUrl = avatarUrl;
		this.authorized = authorized;
	}
}
