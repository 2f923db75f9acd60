package pricing

import app.domain.price.Price
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo

/** A paid app with a price is Pay, with its discount; any other app is Free. */
fun AppInfo.toPrice(): Price {
    val price = price
    return if (distributionModel == DistributionModel.Paid && price != null) {
        Price.Pay(price, discountPercent, discountPrice)
    } else {
        Price.Free
    }
}
