// Stand-in for the AppLog SDK's ConfigCallback type, named only in the AppLog facade's signatures.
package remote

interface ConfigCallback
