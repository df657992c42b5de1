/*
 * Maps each custom GraphQL scalar to its schema type name and to the class name its values are
 * read as.
 */
package com.backend.type

import com.apollographql.apollo.api.ScalarType
import kotlin.String

enum class CustomType : ScalarType {
  DATETIME {
    override fun typeName(): String = "DateTime"

    override fun className(): String = "org.joda.time.DateTime"
  },

  UPLOAD {
    override fun typeName(): String = "Upload"

    override fun className(): String = "com.apollographql.apollo.api.FileUpload"
  }
}
