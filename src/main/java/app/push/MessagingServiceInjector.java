/*
 * Fills a JalnoTroMessagingService's fields; BaseMessagingService.onCreate calls it through the
 * service component.
 */
package app.push;

import ru.jalnotro.push.service.JalnoTroMessagingService;

public interface MessagingServiceInjector {

    void injectMessagingService(JalnoTroMessagingService service);
}
