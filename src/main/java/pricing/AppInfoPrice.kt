package pricing

import app.domain.price.Price
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo

/** A paid app with a price shows it (with its discount); every other app is free. */
fun AppInfo.toPrice(): Price {
    val price = price
    return if (distributionModel == DistributionModel.Paid && price != null) {
        Price.Pay(price, discountPercent, discountPrice)
    } else {
        Price.Free
    }
}
