package app.domain.product

/** One block of the feed's content, as [FeedData] lists them. */
interface FeedItem
