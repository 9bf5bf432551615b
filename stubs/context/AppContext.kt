// Stand-in for the AppLog SDK's AppContext type, named only in the AppLog facade's signatures.
package context

interface AppContext
