/*
 * Stand-in for com.plusmobileapps:konnectivity, which the package registries here do not serve.
 * It holds only what this library calls: the no-argument constructor.
 */
package com.plusmobileapps.konnectivity

class Konnectivity
