/*
 * Builds a registry from a Builder, which collects services, modules, factories and a set of
 * classes seeded from CompatibleViewHolder's shared defaults. The ServiceRegistry constructor
 * makes a fresh services list: the builder's services followed by one default factory per class in
 * that set. It takes over the builder's factory and module lists as they are.
 */
package registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import items.CompatibleViewHolder;
import items.FeedFilterViewHolder;
import items.ScreenshotsItem;

public final class ServiceRegistry {

    public final ArrayList modules;
    public final ArrayList services;
    public final ArrayList factories;
    public final DefaultRegistryConfig defaultConfig;


    public ServiceRegistry(Builder builder) {
        Set excludes = builder.excludes;

        // The shared default set that a new Builder copies into its excludes.
        LinkedHashSet defaultExcludes = CompatibleViewHolder.defaultExcludes;

        ArrayList s = builder.services;
        ArrayList list = new ArrayList();
        list.addAll(s);
        // Each configured type contributes its default factory.
        Iterator iterator = excludes.iterator();
        // The set is a LinkedHashSet, so the defaults follow its insertion order and all come
        // after the builder's own services; each class is looked up in defaultFactories.
        while (iterator.hasNext()) {
            list.add(CompatibleViewHolder.defaultFactories.get((Class) iterator.next()));
        }
        this.services = list;

        this.defaultConfig = new DefaultRegistryConfig();
        // These are the builder's own lists, not copies, so later additions to them also show in
        // the registry, unlike services.
        this.factories = builder.factories;
        this.modules = builder.modules;
        FeedFilterViewHolder feedFilterViewHolder = new FeedFilterViewHolder(modules, Collections.emptyMap());
        ScreenshotsItem screenshotsItem = new ScreenshotsItem(feedFilterViewHolder);

    }

    public static final class Builder {

        public final ArrayList services;
        public final LinkedHashSet excludes;
        public final ArrayList modules;
        public final ArrayList factories;

        public Builder() {
            this.services = new ArrayList();
            this.modules = new ArrayList();
            this.factories = new ArrayList();
            // Holds a copy of the shared defaultExcludes set, so adding to it changes only
            // this builder.
            this.excludes = new LinkedHashSet(CompatibleViewHolder.defaultExcludes);
        }

    }
}
