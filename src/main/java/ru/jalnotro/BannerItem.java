/*
 * View-level component; its download-button injection has no fields to set.
 */
package ru.jalnotro;

public final class BannerItem extends ViewComponent {
    @Override
    public final void injectBaseAppDowloadButton() {}
}
