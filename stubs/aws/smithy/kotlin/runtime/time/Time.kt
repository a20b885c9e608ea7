// Stand-in for the runtime's time types: java.time's Instant and the one format this project writes.
package aws.smithy.kotlin.runtime.time

typealias Instant = java.time.Instant

enum class TimestampFormat { EPOCH_SECONDS }
