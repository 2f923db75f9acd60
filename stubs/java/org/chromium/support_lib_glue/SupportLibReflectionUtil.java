// Stand-in for the device's WebView package (the host's, which Robolectric lacks): its support-library
// glue class, which androidx.webkit's WebViewGlueCommunicator looks up by name in the WebView
// provider's class loader and asks for the provider factory (createWebViewProviderFactory). It
// answers only what the app's web screens reach: the factory's WebkitToCompatConverter, its
// convertSettings, and the converted settings' setAlgorithmicDarkeningAllowed, which it takes and
// does nothing with (no page is drawn here). Any other call is refused. install() makes Robolectric's
// WebView provider, whose class loader is null, answer with this class's loader.
package org.chromium.support_lib_glue;

import android.webkit.WebViewFactoryProvider;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

public final class SupportLibReflectionUtil {
    private SupportLibReflectionUtil() {}

    /** The provider factory (WebViewProviderFactoryBoundaryInterface) as the WebView package hands it over. */
    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler settings = answering("setAlgorithmicDarkeningAllowed", args -> null);
        InvocationHandler converter = answering("convertSettings", args -> settings);
        return answering("getWebkitToCompatConverter", args -> converter);
    }

    /** Puts the WebView package in place: the provider's class loader is this class's (once per sandbox). */
    public static void install() {
        WebViewFactoryProvider provider = ReflectionHelpers.callStaticMethod(ShadowWebView.class, "getFactory");
        ClassLoader loader = SupportLibReflectionUtil.class.getClassLoader();
        if (provider.getWebViewClassLoader() == loader) return;
        Object withLoader = Proxy.newProxyInstance(WebViewFactoryProvider.class.getClassLoader(),
                new Class<?>[] {WebViewFactoryProvider.class},
                (proxy, method, args) -> method.getName().equals("getWebViewClassLoader") ? loader : method.invoke(provider, args));
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", withLoader);
    }

    private interface Answer {
        Object of(Object[] args);
    }

    private static InvocationHandler answering(String name, Answer answer) {
        return (Object proxy, Method method, Object[] args) -> {
            if (!method.getName().equals(name)) {
                throw new UnsupportedOperationException("The WebView stand-in does not answer " + method.getName());
            }
            return answer.of(args);
        };
    }
}
