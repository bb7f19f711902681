/*
 * Chooses the first factor in the request list whose type is SMS or authenticator app, so list
 * order sets the priority; an empty list, or one with neither type, yields
 * NoSuitableFectorAvailable.
 */
package com.landeto.polaris.domain.auth.interactors

import com.landeto.polaris.domain.auth.models.Factor
import com.landeto.polaris.domain.auth.models.FactorType

class PickSecondFactor {

  operator fun invoke(request: Request): Result {
    return request.factors
      .firstOrNull { factor ->
        (factor.type == FactorType.SMS) || factor.type == FactorType.AUTHENTICATOR_APP
      }
      ?.let { Result.Success(it) }
      ?: Result.NoSuitableFectorAvailable()
  }

  data class Request(val factors: List<Factor>)

  sealed class Result {
    data class Success(val factor: Factor): Result()
    class NoSuitableFectorAvailable: Result()
  }
}
