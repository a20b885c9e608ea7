// Stand-in for the runtime's ExecutionContext: the serializers and deserializers only pass it through.
package aws.smithy.kotlin.runtime.operation

class ExecutionContext
