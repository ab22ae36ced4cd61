// Stand-in for the objectbox-kotlin infix helper on io.objectbox.query.QueryCondition (io.objectbox.kotlin).
package io.objectbox.kotlin

import io.objectbox.query.QueryCondition

infix fun <T> QueryCondition<T>.and(queryCondition: QueryCondition<T>): QueryCondition<T> = and(queryCondition)
