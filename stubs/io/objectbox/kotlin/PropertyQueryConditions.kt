// Stand-in for the objectbox-kotlin infix helpers on io.objectbox.Property (io.objectbox.kotlin):
// each hands on to the Property member of the same name.
package io.objectbox.kotlin

import io.objectbox.Property
import io.objectbox.query.PropertyQueryCondition

infix fun <T> Property<T>.equal(value: String): PropertyQueryCondition<T> = equal(value)

infix fun <T> Property<T>.equal(value: Long): PropertyQueryCondition<T> = equal(value)

infix fun <T> Property<T>.contains(value: String): PropertyQueryCondition<T> = contains(value)
