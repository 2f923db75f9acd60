/*
 * Empty RegistryConfig, which ServiceRegistry creates as its default config.
 */
package registry;

public final class DefaultRegistryConfig implements RegistryConfig {

}
