// Stand-in for the AppLog SDK's ConfigEntry type, named only in the AppLog facade's signatures.
package remote

interface ConfigEntry
